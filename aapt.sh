#!/bin/bash
# Run by exec-maven-plugin in generate-sources:  aapt.sh BASEDIR BUILD_DIR APP_PACKAGE EXTRA_PACKAGES
# Reads BUILD_DIR/aars.txt (dependency:list of the AARs, in Maven's resolution order, with file paths).
#  1. unzips each AAR; its classes.jar (and libs/*.jar) goes into BUILD_DIR/classes, or
#     BUILD_DIR/test-classes for test-scoped AARs, which puts it on the compile and surefire class paths;
#  2. rewrites AAPT2-only resource syntax in each AAR's res so Debian's aapt (AAPT1, Android 10) takes it;
#  3. runs aapt: R.java for the app, the framework packages (EXTRA_PACKAGES, colon-separated) and every
#     library package, and BUILD_DIR/resources.ap_ for Robolectric.
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 OWN=$4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt or $FRAMEWORK missing: run .ci/run (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

WORK=$OUT/aapt
rm -rf "$WORK/res" "$WORK/ids" "$OUT/generated-sources/r"
mkdir -p "$WORK/aar" "$WORK/res" "$WORK/ids/values" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"

RES=(-S "$BASE/src/main/res" -S "$BASE/stubs/res" -S "$WORK/ids")   # first -S wins: app, stubs, then libraries in Maven order
PKGS=("$OWN")
while read -r line; do
  coords=${line%%:/*}             # group:artifact:aar[:classifier]:version:scope
  file=/${line#*:/}
  scope=${coords##*:}
  IFS=: read -r group artifact _ <<<"$coords"
  dir=$WORK/aar/$group.$artifact
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir"; unzip -qo "$file" -d "$dir"
  fi
  dest=$OUT/classes; [ "$scope" = test ] && dest=$OUT/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$WORK/res/$group.$artifact"
    RES+=(-S "$WORK/res/$group.$artifact")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(sed -n 's/^ *\([^ ]*:aar:[^ ]*\).*/\1/p' "$OUT/aars.txt")

# AAPT2-only syntax that AAPT1 rejects:
#  <id name="x"/>                        -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1)
#  <attr format="float" name="android:x"/> -> <attr name="android:x"/>  (constraintlayout 2.0)
find "$WORK/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
# AAPT1 won't take @id/x before the @+id/x that defines it (material 1.4 layouts): declare every id up front.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$BASE/src/main/res" "$BASE/stubs/res" "$WORK/res" | sort -u |
    sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$WORK/ids/values/ids.xml"

# AAPT1 refuses asset file names that are not plain ASCII (the policy text's is Chinese): aapt packs a
# copy without them, and jar adds them after, with the UTF-8 name flag that Robolectric's zip reader needs.
ASSETS=() ODD=()
if [ -d "$BASE/src/main/assets" ]; then
  rm -rf "$WORK/assets"; cp -r "$BASE/src/main/assets" "$WORK/assets"
  while IFS= read -r -d '' f; do ODD+=("${f#"$BASE/src/main/"}"); done \
    < <(LC_ALL=C find "$BASE/src/main/assets" -type f -name '*[! -~]*' -print0)
  for f in "${ODD[@]}"; do rm "$WORK/$f"; done
  ASSETS=(-A "$WORK/assets")
fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/resources.ap_" \
  --custom-package "$PKG" --extra-packages "$EXTRA"
[ ${#ODD[@]} -eq 0 ] || (cd "$BASE/src/main" && jar --update --file "$OUT/resources.ap_" --no-manifest "${ODD[@]}")
