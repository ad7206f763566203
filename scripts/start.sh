#!/usr/bin/env bash
# Builds the app and boots it on the phone stand-in (stubs/device) under Robolectric. Commands are
# read one a line from standard input: type them, or pipe a file. Type "help" for the list.
# --add-opens: Gson reads the fields of java.util.Observable, which the app's models extend.
# java.io: Robolectric moves the descriptor of a file that BitmapFactory reads.
set -euo pipefail
cd "$(dirname "$0")/.."
# Maven would read standard input; the commands are for the phone.
mvn -q -B -DskipTests test-compile </dev/null
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test </dev/null
exec java -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=scripts/hosts \
  standin.device.Phone
