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

cd "$dest"
exec java -cp "$repo/target/classes:$repo/target/lib/*" Merlin "$@"
