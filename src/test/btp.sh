#!/usr/bin/env bash
# Builds the jar, runs each branch of /btp in the stand-in proxy, compares the output.
set -eo pipefail
cd "$(dirname "$0")/../.."
mvn -q package dependency:build-classpath -Dmdep.outputFile=target/cp
printf '%s\n' 'console btp Bob' 'Bob btp Alice' 'Alice btp' 'Alice btp Bob Carol' 'Alice btp Carol' 'Alice btp Bob' |
  LC_ALL=C java -cp "$(cat target/cp)" stubs/StandInProxy.java target Alice+@lobby Bob@survival | diff src/test/btp.expected -
