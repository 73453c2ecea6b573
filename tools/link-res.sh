#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): Maven puts no AAR on a class path, so this
# unpacks each AAR that maven-dependency-plugin copied to target/aar, puts its classes.jar into
# target/classes, links the app's resources with every AAR's res/ through Debian's aapt into one
# table, writes an R class for the app, for each package the code imports and for each library,
# and tells Robolectric where the linked apk, manifest and assets are.
set -euo pipefail
base=$1
framework=$2
out=$base/target
mkdir -p "$out/aar-x" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

packages="com.jalmezo.vpn.commlib:app:app.proxy.widget.rating:openvpn"
res_args=(-S "$base/src/main/res")
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar-x/$name
    if [ ! -d "$dir" ]; then
        python3 -m zipfile -e "$aar" "$dir"
        if [ -f "$dir/classes.jar" ]; then
            python3 -m zipfile -e "$dir/classes.jar" "$out/classes"
        fi
        # aapt2 writes <id name="x"/>; Debian's aapt only reads <item type="id" name="x"/>.
        find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # An R class only for the libraries whose classes read one.
    if grep -rqF "${pkg//.//}/R\$" "$out/classes"; then
        packages="$packages:$pkg"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res_args+=(-S "$dir/res")
    fi
done
rm -rf "$out/classes/META-INF"

aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
    -I "$framework" -J "$out/generated-sources/r" --extra-packages "$packages" \
    -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.third.niubility.proxy
EOF
