#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, before android-res.sh.
# The compilers read target/app-src: src/main/java less the files and folders named in
# build-excludes.txt, plus the outside-SDK stand-ins in stubs/<name>/ (all but stubs/backend,
# which the tests compile). Sources are not moved: the list is the one switch.
set -euo pipefail
BASEDIR=$1
OUT=$2/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
# build-excludes.txt: one path a line, relative to src/main/java; a path ending in / is a folder; # starts a comment
{ echo '#'; grep -v '^[[:space:]]*\(#\|$\)' "${EXCLUDES_FILE:-$BASEDIR/build-excludes.txt}" | sed 's/[[:space:]]*#.*$//' || true; } > "$2/excludes.list" 
(cd "$BASEDIR/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') |
  awk 'NR==FNR { if ($0 ~ /\/$/) dirs[$0]=1; else files[$0]=1; next }
       { if ($0 in files) next
         n=split($0, p, "/"); d=""
         for (i=1; i<n; i++) { d=d p[i] "/"; if (d in dirs) next }
         print }' "$2/excludes.list" - > "$2/app-src.list"
tar -C "$BASEDIR/src/main/java" -cf - -T "$2/app-src.list" | tar -C "$OUT" -xf -
for s in "$BASEDIR"/stubs/*/; do
  [ -d "$s" ] || continue
  [ "$(basename "$s")" = backend ] && continue
  cp -r "$s". "$OUT"/
done
echo "stage-sources.sh: $(wc -l < "$2/app-src.list") app sources staged, $(( $(wc -l < "$2/excludes.list") - 1 )) exclude entries"
