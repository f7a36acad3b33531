#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources.
#  1. explodes target/aar-files/main/*.aar into target/aar/NAME and extracts their classes.jar
#     (and libs/*.jar) into target/classes; the test-scope AARs not in main (androidx.test:monitor,
#     espresso-idling-resource from Robolectric) go to target/test-aar and target/test-classes
#  2. makes the AAR res folders digestible for aapt v1 (aapt2-only syntax, attrs newer than framework-res.apk)
#  3. runs aapt over src/main/res, stubs/res and the AARs' res folders:
#       target/generated-sources/r/**/R.java  (app package + --extra-packages)
#       target/res/resources.ap_              (binary resources for Robolectric)
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# Usage: build-res.sh BASEDIR BUILDDIR APP_PACKAGE LIB_PACKAGES (colon-separated) FRAMEWORK_RES_APK JAR_TOOL
set -euo pipefail
BASE=$1 OUT=$2 APP_PKG=$3 LIB_PKG=$4 FW=$5 JAR=$6
command -v aapt >/dev/null && [ -f "$FW" ] ||
  { echo "build-res.sh: needs aapt and $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }
GEN="$OUT/generated-sources/r"
APK="$OUT/res/resources.ap_"
MANIFEST="$BASE/src/main/AndroidManifest.xml"

explode() { # $1 = dir of .aar files, $2 = where to explode, $3 = classes dir, $4 = dir of AARs to skip
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "${4:-}" ] && [ -e "$4/$(basename "$f")" ] && continue
    local d="$2/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$3" && "$JAR" xf "$j")
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
explode "$OUT/aar-files/main" "$OUT/aar"      "$OUT/classes"
explode "$OUT/aar-files/test" "$OUT/test-aar" "$OUT/test-classes" "$OUT/aar-files/main"

# aapt v1 vs. resources compiled for aapt2: <id name="x"/> becomes <item type="id" name="x"/>, and an
# <attr name="android:X"/> that the API-29 framework-res.apk lacks (android:lStar) becomes a plain attr
# "android_X", which keeps the R.styleable field name that the AAR's code reads.
ANY_FORMAT="reference|string|color|dimension|boolean|integer|float|fraction" # aapt v1 wants a format
FW_ATTRS=$(aapt dump resources "$FW" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u)
for aar in "$OUT"/aar/*/; do
  [ -d "$aar/res" ] || continue
  for v in "$aar"/res/values*/*.xml; do
    [ -e "$v" ] || continue
    sed -i -E 's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g' "$v"
    for a in $(grep -oE '<attr name="android:[A-Za-z0-9_]+"' "$v" | sed -E 's/.*android:([A-Za-z0-9_]+)"/\1/' | sort -u); do
      if ! grep -qx "$a" <<<"$FW_ATTRS"; then
        echo "build-res.sh: android:$a is not in $(basename "$FW"): renamed to android_$a in ${v#$OUT/}" >&2
        sed -i -E "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"$ANY_FORMAT\"/>#g" "$v"
      fi
    done
  done
done

rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/res" "$OUT/test-classes/com/android/tools"
S_ARGS=(-S "$BASE/src/main/res" -S "$BASE/stubs/res")
PKGS=("$LIB_PKG")
for aar in "$OUT"/aar/*/; do
  aar=${aar%/}
  [ -d "$aar/res" ] && S_ARGS+=(-S "$aar/res")
  # an AAR with a non-empty R.txt reads its own R class
  if [ -s "$aar/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$APK"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
