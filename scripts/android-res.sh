#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copy-dependencies
# has copied every AAR of the resolved graph to target/aars/{main,test}/<groupId>.<artifact>-<v>.aar
#   1. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test AARs -> target/test-classes
#   2. aapt (AAPT1) over app res + every AAR res: R.java for the app package and each library
#      package that has resources (--extra-packages), and a resource APK
#   3. merged AndroidManifest.xml (app + library <application> children)
#   4. com/android/tools/test_config.properties on the test class path for Robolectric
set -euo pipefail

BASEDIR=$1          # ${project.basedir}
BUILD=$2            # ${project.build.directory}
PKG=$3              # app package, e.g. com.velvavik
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
APP_EXTRA=${5:-}      # the app's other R packages, colon-separated (its code imports them)
AAPT=${AAPT:-aapt}

MAIN_AARS=$BUILD/aars/main
TEST_AARS=$BUILD/aars/test
GEN=$BUILD/generated-sources/aapt
OUT=$BUILD/android
APP_MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install -y android-framework-res)" >&2; exit 1; }

mkdir -p "$BUILD/classes" "$BUILD/test-classes" "$GEN" "$OUT"

# AAPT1 rejects three things that AAPT2-era AARs contain; rewrite them to equivalent AAPT1 syntax:
#  a) <id name="x"/>                           -> <item type="id" name="x"/>
#     ("Found tag id where item is expected": savedstate 1.1.0, lifecycle-runtime/-viewmodel 2.6.x)
#  b) <attr format="f" name="android:x"/> in a declare-styleable -> <attr name="android:x"/>
#     ("Attribute "android:translationX" has already been defined": constraintlayout 2.1.x)
#  c) forward references "@id/x" in layouts -> "@+id/x"
#     ("No resource found that matches the given name": material 1.4.0 material_timepicker_dialog)
#  f) <dimen name="x">30%</dimen>                -> <item name="x" type="dimen" format="fraction">30%</item>
#     ("Fraction types not allowed (at 'm3_fab_corner_size' with value '30%')": material >= 1.6.0)
#  d) android:lStar (API 31; framework-res here is API 29), used by androidx.core >= 1.7.0:
#     <attr name="android:lStar"/> in a declare-styleable -> removed
#     ("In <declare-styleable> ColorStateListItem, unable to find attribute android:lStar")
#     android:lStar="..." on a color state list <item>   -> removed (then only app:lStar applies)
aapt1_compat() {   # $1 = res dir of one AAR
  [ -d "$1" ] || return 0
  find "$1" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>##g' \
    -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # g) resource dirs qualified -v30 and up target APIs newer than framework-res 29 and reference
  #    framework resources it lacks ("No resource found ... '@android:color/system_neutral1_1000'"
  #    in material 1.6.0 values-v31): dropped, so the unqualified/older variants apply on every SDK
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  # h) <macro name="m">value</macro> (AAPT2 only; "Found tag macro where item is expected": material >= 1.7):
  #    inline every "@macro/m" as its value (twice, for macros naming macros), then drop the definitions
  local macros
  macros=$(find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -n \
    -e 's#^.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*$#s|@macro/\1\\b|\2|g#p')
  if [ -n "$macros" ]; then
    find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -e "$macros" -e "$macros" -e '/<macro name=/d'
  fi
  find "$1" -path '*/color*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#[[:space:]]android:lStar="[^"]*"##g'
}

# ---- 0. explode AARs: target/aars/main/x.aar -> target/aars/main/x/ ------------------------
explode() {   # $1 = dir with *.aar
  local a d sum
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    # stamp = AAR checksum + sanitizer version, so a changed aapt1_compat re-explodes everything
    sum="$(md5sum < "$a") $(declare -f aapt1_compat | md5sum)"
    if [ "$(cat "$d/.aar.md5" 2>/dev/null)" != "$sum" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -qo "$a" -d "$d"
      aapt1_compat "$d/res"
      echo "$sum" > "$d/.aar.md5"
    fi
  done
  # drop directories whose .aar is gone (version change)
  for d in "$1"/*/; do d=${d%/}; [ -f "$d.aar" ] || rm -rf "$d"; done
}
[ -d "$MAIN_AARS" ] && explode "$MAIN_AARS"
[ -d "$TEST_AARS" ] && explode "$TEST_AARS"

# ---- 1. AAR classes ---------------------------------------------------------------------------
# kotlinc/javac/surefire all have target/classes (and surefire target/test-classes) on their class
# path, so unzipping there is the one place that needs no class-path plumbing in the POM.
# Rebuilt from scratch on every build (kotlinc here is not incremental anyway), which also drops
# stale classes of renamed/deleted sources and of AARs no longer in the graph.
rm -rf "$BUILD/classes" "$BUILD/test-classes" "$BUILD/kotlin-classes" "$BUILD/kotlin-test-classes"
unpack_classes() {   # $1 = dir of unpacked AARs, $2 = destination
  local d j m
  mkdir -p "$2"
  declare -A seen=()
  for d in $(ls -d "$1"/*/ 2>/dev/null | sort); do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      # two AARs shipping the same Kotlin module file would hide one's top-level functions
      for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
        [ -n "${seen[$m]:-}" ] && echo "android-res.sh: WARNING $m in ${seen[$m]} and $j" >&2
        seen[$m]=$j
      done
      unzip -qo "$j" -d "$2"
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"; rm -rf "$2/META-INF/versions"
}
unpack_classes "$MAIN_AARS" "$BUILD/classes"
if [ -d "$TEST_AARS" ]; then unpack_classes "$TEST_AARS" "$BUILD/test-classes"; else mkdir -p "$BUILD/test-classes"; fi

# ---- 2. resources ---------------------------------------------------------------------------
RES_ARGS=()
# App res is staged into $OUT/app-res, because AAPT1 (Android 10) has no "navigation" resource type
# ("invalid resource directory name: .../res navigation"): navigation*/x.xml -> xml*/x.xml,
# "@navigation/" -> "@xml/" in all app XML, and after aapt the app R gets an R.navigation alias class.
# Forward references "@id/" -> "@+id/" as in rule (c), for app layouts and navigation graphs.
NAV_NAMES=()
if [ -d "$APP_RES" ]; then
  STAGED=$OUT/app-res
  rm -rf "$STAGED"; cp -r "$APP_RES" "$STAGED"
  for nd in "$STAGED"/navigation*; do
    [ -d "$nd" ] || continue
    q=${nd##*/navigation}; mkdir -p "$STAGED/xml$q"
    for f in "$nd"/*.xml; do
      [ -f "$f" ] || continue
      NAV_NAMES+=("$(basename "$f" .xml)")
      sed -i -e 's#"@id/#"@+id/#g' "$f"; mv "$f" "$STAGED/xml$q/"
    done
    rmdir "$nd"
  done
  find "$STAGED" -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#@navigation/#@xml/#g'
  find "$STAGED" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  RES_ARGS+=(-S "$STAGED")      # leftmost -S wins
fi
EXTRA=()
LIB_MANIFESTS=()
for d in $(ls -d "$MAIN_AARS"/*/ 2>/dev/null | sort); do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$d/AndroidManifest.xml")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  # a library needs its own R class iff it declares resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && EXTRA+=("$p")
  fi
done
[ -n "$APP_EXTRA" ] && EXTRA+=(${APP_EXTRA//:/ })
EXTRA_JOINED=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

# ---- 3. merged manifest (app + <application> children and permissions of the libraries) -----
java "$BASEDIR/scripts/ManifestMerge.java" "$APP_MANIFEST" "$OUT/AndroidManifest.xml" "${LIB_MANIFESTS[@]}"

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  -J "$GEN" \
  ${EXTRA_JOINED:+--extra-packages "$EXTRA_JOINED"} \
  -F "$OUT/resources.ap_" 2> "$OUT/aapt.log" || { cat "$OUT/aapt.log" >&2; exit 1; }
grep -v '^$' "$OUT/aapt.log" | grep -vi 'warning' >&2 || true
# R.navigation alias for the graphs moved to xml/ (see staging above)
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  APP_R=$GEN/${PKG//.//}/R.java
  { sed '$ d' "$APP_R"
    echo "    public static final class navigation {"
    printf '%s\n' "${NAV_NAMES[@]}" | sort -u | sed 's#.*#        public static final int & = xml.&;#'
    echo "    }"
    echo "}"; } > "$APP_R.tmp" && mv "$APP_R.tmp" "$APP_R"
fi
# e) rule (d) removed android:lStar from the styleables, but androidx.core's compiled
#    ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar (on SDK >= 31,
#    i.e. under Robolectric sdk 35): without the field -> NoSuchFieldError. Alias it to the index of
#    app:lStar in the same styleable (the android:lStar values were stripped anyway).
find "$GEN" -name R.java -print0 | xargs -0 -r sed -i \
  -e 's#^\([[:space:]]*\)public static final int \([A-Za-z0-9_]*\)_lStar = \([0-9]*\);#&\n\1public static final int \2_android_lStar = \3;#'

# ---- 4. Robolectric config ------------------------------------------------------------------
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
echo "android-res.sh: $(( ${#RES_ARGS[@]} / 2 )) res dirs, R for $PKG + ${#EXTRA[@]} library packages"
