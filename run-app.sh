#!/usr/bin/env bash
# Starts MainActivity under Robolectric and drives it by commands, from the arguments (";"-separated)
# or one per line from standard input:
#   ./run-app.sh "tree; click X01; shot x01; back; quit"
# commands: tree | click TEXT | click-tag TAG | type TAG TEXT | back | shot NAME | wait MS | quit
# Screenshots go to target/screenshots/NAME.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test -Dmdep.excludeTypes=aar,pom >/dev/null
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.brasator.RunApp "$@"
