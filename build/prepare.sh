#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): puts the unpacked AARs' classes where javac
# and the tests see them, makes R with Debian's aapt for the app and every library package, and tells
# Robolectric where the compiled resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r src/main/assets
res=() pkgs=(com.ixrenex.widgets)
for f in $t/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
for aar in $t/aars/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $t/classes
  for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  # this aapt refuses the <id name=".."/> tags of lifecycle-runtime 2.6's values
  case "$aar" in *lifecycle-runtime-2.6*) continue;; esac
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.mirovel.tv
PROPS
