#!/usr/bin/env bash
# Starts the stand-in for the app's API server (stubs/java/apiserver) on loopback.
#   stubs/start-api.sh [--port N] [--data DIR]      (defaults: port 8080, data stubs/api-data; port 0 = a free port)
# It compiles just the server's sources (JDK + Gson from ~/.m2, no Android classes) into target/apiserver,
# so it runs whether or not the app itself builds. Stop it with Ctrl-C.
set -euo pipefail
cd "$(dirname "$0")/.."
GSON="${HOME}/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
[ -f "$GSON" ] || { echo "Gson 2.10.1 is not in ~/.m2: run the build once (mvn -o compile) first" >&2; exit 1; }
mkdir -p target/apiserver
javac -nowarn -encoding UTF-8 --release 17 -d target/apiserver -cp "$GSON" stubs/java/apiserver/*.java
exec java -cp "target/apiserver:$GSON" apiserver.ApiServer "$@"
