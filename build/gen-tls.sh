#!/usr/bin/env bash
# Makes the TLS material for the stand-in servers: a server key store and a trust store holding its certificate.
set -euo pipefail
D=target/tls
rm -rf "$D"; mkdir -p "$D"
SAN="dns:localhost,dns:api.example,dns:api.paygate.example,dns:*.sdkdomain.test,ip:127.0.0.1"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext "SAN=$SAN" -keystore "$D/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt >/dev/null 2>&1
keytool -exportcert -alias server -keystore "$D/server.p12" -storetype PKCS12 -storepass changeit -file "$D/server.crt" >/dev/null 2>&1
keytool -importcert -alias server -file "$D/server.crt" -keystore "$D/truststore.p12" -storetype PKCS12 \
  -storepass changeit -noprompt >/dev/null 2>&1
