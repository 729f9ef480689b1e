#!/bin/sh
# Builds the native-library stand-ins (one lib<name>.so per <name>.c here) into the given folder,
# for -Djava.library.path. Usage: stubs/native/build.sh <outdir>
set -e
out=${1:?usage: build.sh <outdir>}
src=$(cd "$(dirname "$0")" && pwd)
if [ -z "$JAVA_HOME" ]; then
  JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
for c in "$src"/*.c; do
  name=$(basename "$c" .c)
  gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$out/lib$name.so" "$c"
done
