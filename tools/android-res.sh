#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aars/{main,test}
#  2. puts the AARs' classes.jar (+ libs/*.jar) into target/classes (main) or
#     target/test-classes (test-only AARs such as androidx.test:monitor)
#  3. runs aapt (v1, Debian package `aapt`) over the app res + every AAR res dir,
#     writing R.java for the app package and for each AAR package (--extra-packages)
#     and a binary resource apk
#  4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode
# Usage: android-res.sh <basedir> <buildDir>
set -euo pipefail

BASEDIR=$(cd "${1:?basedir}" && pwd)
BUILD=${2:-$BASEDIR/target}
mkdir -p "$BUILD"; BUILD=$(cd "$BUILD" && pwd)

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found; run .ci/install-android-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing; run .ci/install-android-tools.sh" >&2; exit 1; }
[ -f "$MANIFEST" ] || { echo "android-res.sh: $MANIFEST missing" >&2; exit 1; }

AARS_MAIN=$BUILD/aars/main
AARS_TEST=$BUILD/aars/test
EXPLODED=$BUILD/aar
GEN=$BUILD/generated-sources/aapt
OUT=$BUILD/android
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
rm -rf "$EXPLODED" "$GEN" "$OUT"
mkdir -p "$EXPLODED" "$GEN" "$OUT/assets" "$CLASSES" "$TEST_CLASSES/com/android/tools"

# unzip is used when present (fast); otherwise the JDK's jar tool (slower, extracts everything)
HAVE_UNZIP=1
if [ -n "${NO_UNZIP:-}" ] || ! command -v unzip >/dev/null; then HAVE_UNZIP=0; fi
extract() { # extract <zip> <destDir> [unzip patterns...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if [ $HAVE_UNZIP = 1 ]; then
    local rc=0
    unzip -qq -o "$zip" "$@" -d "$dest" 2>/dev/null || rc=$?
    # 11 = some patterns matched nothing (e.g. an AAR without libs/ or assets/)
    if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "android-res.sh: unzip $zip failed ($rc)" >&2; return $rc; fi
  else
    (cd "$dest" && jar xf "$zip")
  fi
}

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }

RES_ARGS=()
PKGS=()
APP_PKG=$(manifest_package "$MANIFEST")

explode() { # explode <aar> <classesDir> <useRes 0|1>
  local aar=$1 classes=$2 useres=$3 name d pkg j
  name=$(basename "$aar" .aar); d=$EXPLODED/$name
  extract "$aar" "$d" classes.jar 'libs/*' 'res/*' R.txt AndroidManifest.xml 'assets/*'
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    extract "$j" "$classes"
  done
  [ "$useres" = 1 ] || return 0
  if [ -d "$d/res" ]; then
    # AARs are built with aapt2; rewrite what aapt (v1) rejects:
    #  - values: <id name="x"/>  ->  <item type="id" name="x"/>
    #  - values: <attr format=".." name="android:x"/> (a re-declared framework attr) -> <attr name="android:x"/>
    #  - layouts: "@id/x" used before the "@+id/x" that declares it -> "@+id/x"
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/assets/"; fi
  pkg=""
  [ -f "$d/AndroidManifest.xml" ] && pkg=$(manifest_package "$d/AndroidManifest.xml")
  if [ -n "$pkg" ] && { [ -s "$d/R.txt" ] || [ -d "$d/res" ]; } && [ "$pkg" != "$APP_PKG" ]; then
    PKGS+=("$pkg")
  fi
}

shopt -s nullglob
declare -A MAIN_NAMES=()
for aar in "$AARS_MAIN"/*.aar; do
  MAIN_NAMES[$(basename "$aar")]=1
  explode "$aar" "$CLASSES" 1
done
for aar in "$AARS_TEST"/*.aar; do
  [ -n "${MAIN_NAMES[$(basename "$aar")]:-}" ] && continue
  explode "$aar" "$TEST_CLASSES" 0
done

# signature files of signed library jars must not end up in the app's output
rm -f "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA "$CLASSES"/META-INF/MANIFEST.MF \
      "$TEST_CLASSES"/META-INF/*.SF "$TEST_CLASSES"/META-INF/*.RSA "$TEST_CLASSES"/META-INF/*.DSA "$TEST_CLASSES"/META-INF/MANIFEST.MF

[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$OUT/assets/"
APP_RES_ARGS=()
[ -d "$APP_RES" ] && APP_RES_ARGS=(-S "$APP_RES")

# the R packages the app's own code imports: one res/ serves them all
PKGS+=(com.syvetor.main com.syvetor.web com.syvetor.business com.syvetor.vipgift cn.syvetor.company.base
       com.telmeno.core com.telmeno.core.baiducore com.telmeno.core.kuaishoucore com.telmeno.core.sigmobcore)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
EXTRA_ARGS=()
[ -n "$EXTRA" ] && EXTRA_ARGS=(--extra-packages "$EXTRA")

# the app's res comes first so that it overrides the libraries' resources
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${APP_RES_ARGS[@]}" "${RES_ARGS[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" "${EXTRA_ARGS[@]}" \
  -F "$OUT/resources.ap_"

cp "$MANIFEST" "$OUT/AndroidManifest.xml"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "android-res.sh: R for $APP_PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages; $(ls "$AARS_MAIN" 2>/dev/null | wc -l) main AARs, $(ls "$AARS_TEST" 2>/dev/null | wc -l) test AARs"
