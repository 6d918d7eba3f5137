#!/usr/bin/env bash
# Starts the program from a writable program folder.
# Build first:  mvn -B -q package -DskipTests   (gives target/classes and target/lib)
# The program folder is $MERLIN_HOME (default: $HOME/.merlin-app). Files from app/ that are
# missing there are copied in; files already there (user data) are never overwritten.
# All arguments (e.g. -debug, -protokoll, -last, -d:<file>) are passed to the program.
set -euo pipefail

repo="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
dest="${MERLIN_HOME:-$HOME/.merlin-app}"

if [ ! -d "$repo/target/classes" ] || [ ! -d "$repo/target/lib" ]; then
    echo "target/classes or target/lib missing: run 'mvn -B -q package -DskipTests' in $repo first" >&2
    exit 1
fi

mkdir -p "$dest"
( cd "$repo/app" && find . -type f -print0 ) | while IFS= read -r -d '' f; do
    if [ ! -e "$dest/$f" ]; then
        mkdir -p "$dest/$(dirname "$f")"
        cp -p "$repo/app/$f" "$dest/$f"
    fi
done

# the federation uploader, started by the program as "java -jar TET.jar" in its folder
tet=$(ls "$repo"/target/*-TET.jar 2>/dev/null | head -1)
[ -z "$tet" ] || cp "$tet" "$dest/TET.jar"

cd "$dest"
# Debian's libdds (double dummy) crashes the JVM at exit when loaded late by dlopen: preload it
f=/usr/lib/$(uname -m)-linux-gnu/libdds.so.0; [ -e "$f" ] && export LD_PRELOAD="$f${LD_PRELOAD:+:$LD_PRELOAD}"
exec java -cp "$repo/target/classes:$repo/target/lib/*" Merlin "$@"
