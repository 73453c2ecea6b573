# Client config template. Every remote line is replaced by the selected server's addresses.
client
dev tun
proto udp
remote vpn.example 1194
resolv-retry infinite
nobind
persist-key
persist-tun
cipher AES-256-GCM
verb 3
