#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class paths, res for aapt) and makes R and the
# resource apk with Debian's aapt v1. Called by the pom in generate-sources: android.sh <build dir> <framework-res.apk>
set -euo pipefail
B=$1 FW=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/aar-res"
unpack() { # aar, class dir
  local aar=$1 out=$2 x="$B/aar-res/$(basename "$1" .aar)"
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -qqo "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qqo "$x/classes.jar" -d "$out"
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$out"; done
    if [ -d "$x/res" ]; then # spellings of aapt2 that aapt v1 refuses
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$x/res" -path '*/values*/*.xml' -exec perl -pi -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g' {} +
      find "$x/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  true
}
for a in "$B"/aars/main/*.aar; do unpack "$a" "$B/classes"; done
for a in "$B"/aars/test/*.aar; do [ -f "$a" ] && unpack "$a" "$B/test-classes"; done
S=(-S "$ROOT/src/main/res" -S "$ROOT/stubs/res") PKGS=com.baijiayun.liveuibase
for a in "$B"/aars/main/*.aar; do
  x="$B/aar-res/$(basename "$a" .aar)"
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    S+=(-S "$x/res")
    PKGS="$PKGS:$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf "$B/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --non-constant-id -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" \
  "${S[@]}" --extra-packages "$PKGS" -J "$B/generated-sources/r" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.baijiayun.liveshow.ui
P
