#!/usr/bin/env bash
# Unpacks the AARs' classes (test-only ones to target/test-classes); links the resources: R, target/resources.ap_
set -euo pipefail
mkdir -p target/classes target/test-classes target/generated-sources/r target/aar/unpacked
res=() packages=()
for aar in target/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=target/aar/unpacked/$name
  out=target/test-classes
  [ -f "target/aar/main/$name.aar" ] && out=target/classes
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  [ "$out" = target/classes ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
