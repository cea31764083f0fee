#!/usr/bin/env bash
# Build step (generate-sources): puts each unpacked AAR's classes on the class path, runs Debian's aapt over
# our res and every AAR's res to make R.java and the resources apk, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for dir in aars test-aars; do
  for f in $T/${dir%s}-files/*.aar; do
    d=$T/$dir/$(basename "$f" .aar); [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  done
  out=$T/classes; [ $dir = test-aars ] && out=$T/test-classes
  for aar in $T/$dir/*/; do
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
    done
  done
done
res=(-S src/main/res); pkgs=()
for aar in $T/aars/*/; do
  if [ -d "$aar/res" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$extra"
mkdir -p src/main/assets
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.garlanix.secondcar.dealer
CFG
