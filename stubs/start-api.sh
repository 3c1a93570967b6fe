#!/usr/bin/env bash
# Starts the stand-in for the app's API server (stubs/java/apiserver) on loopback.
#   stubs/start-api.sh [--port N] [--data DIR]      (defaults: port 8080, data stubs/api-data; port 0 = a free port)
# It compiles just the server's sources and the IM cloud stand-in they answer from (JDK, Gson and the Android runtime
# jar from ~/.m2) into target/apiserver, so it runs whether or not the app itself builds. Stop it with Ctrl-C.
set -euo pipefail
cd "$(dirname "$0")/.."
GSON="${HOME}/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
ANDROID="${HOME}/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
for jar in "$GSON" "$ANDROID"; do
  [ -f "$jar" ] || { echo "$jar is not in ~/.m2: run the build once (mvn -o compile) first" >&2; exit 1; }
done
mkdir -p target/apiserver
javac -nowarn -encoding UTF-8 --release 17 -d target/apiserver -cp "$GSON:$ANDROID" stubs/java/apiserver/*.java \
  stubs/java/com/tencent/imsdk/v2/*.java
exec java -cp "target/apiserver:$GSON:$ANDROID" apiserver.ApiServer "$@"
