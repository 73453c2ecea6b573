package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

/**
 * Stand-in for the OpenVPN engine's config parser (the engine is not part of this build): reads a
 * client config line by line. Blank lines and lines starting with # or ; are skipped, "<tag>"
 * opens an inline block that runs to "</tag>", every "remote host [port [proto]]" line adds a
 * remote, and any other line is a directive with its arguments.
 */
public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    public final List<String> remotes = new ArrayList<>();
    public final Map<String, String> options = new LinkedHashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        int number = 0;
        while ((line = lines.readLine()) != null) {
            number++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<")) {
                if (line.startsWith("</") || !line.endsWith(">")) {
                    throw new ConfigParseError("line " + number + ": unexpected " + line);
                }
                String tag = line.substring(1, line.length() - 1);
                StringBuilder block = new StringBuilder();
                while (true) {
                    String inner = lines.readLine();
                    number++;
                    if (inner == null) {
                        throw new ConfigParseError("<" + tag + "> is not closed");
                    }
                    if (inner.trim().equals("</" + tag + ">")) {
                        break;
                    }
                    block.append(inner).append('\n');
                }
                options.put(tag, block.toString());
                continue;
            }
            String[] words = line.split("\\s+", 2);
            String arguments = words.length > 1 ? words[1] : "";
            if (words[0].equals("remote")) {
                if (arguments.isEmpty()) {
                    throw new ConfigParseError("line " + number + ": remote without a host");
                }
                remotes.add(arguments);
            } else {
                options.put(words[0], arguments);
            }
        }
    }

    public VpnProfile convertProfile() {
        VpnProfile profile = new VpnProfile();
        profile.mRemotes.addAll(remotes);
        profile.mOptions.putAll(options);
        return profile;
    }

    @Override
    public String toString() {
        return "ConfigParser remotes=" + remotes + " options=" + options.keySet();
    }
}
