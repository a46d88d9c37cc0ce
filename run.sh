#!/bin/bash
# ./run.sh test   builds the app and runs every test against the stubs/ server
# ./run.sh start  starts the stubs/ server, then the launcher activity in Robolectric (prints the screen)
set -euo pipefail
cd "$(dirname "$0")"
mode=${1:-test}

# The stubs/ server answers for the app's four host names on 127.0.0.1:80 (stubs/hosts points them here).
out=target/stub-server
mkdir -p "$out"
javac -d "$out" stubs/server/StubServer.java
java -cp "$out" StubServer > target/stub-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
for _ in $(seq 50); do
  grep -q "listening" target/stub-server.log && break
  kill -0 $server 2>/dev/null || { cat target/stub-server.log; exit 1; }
  sleep 0.2
done

case $mode in
  test)  mvn -B test ;;
  start) mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ;;
  *)     echo "usage: ./run.sh test|start" >&2; exit 2 ;;
esac
