#!/usr/bin/env bash
# Unpacks the AARs that copy-aars put in target/aars (classes into the class dirs, res for aapt),
# then runs Debian's aapt to make the R classes and the resource package Robolectric loads.
# Run through Maven only (generate-sources): it needs the target/aars that copy-aars makes.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-exploded" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-exploded" "$T/aar-res" "$T/generated-sources/r"
res_args=()
pkgs=()
for scope in compile runtime provided test; do
  [ -d "$T/aars/$scope" ] || continue
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar-exploded/$name"
    unzip -qo "$aar" -d "$dir"
    out="$T/classes"
    [ "$scope" = test ] && out="$T/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$scope" = test ] && continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$T/aar-res/$name"
      # aapt v1: no format= on android:* attrs inside declare-styleable, no '$' in file names
      find "$T/aar-res/$name" -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/@([a-z]+)\/\$/@\1\/zz_/g' {} +
      find "$T/aar-res/$name" -name '$*' | while read -r f; do
        mv "$f" "$(dirname "$f")/zz_$(basename "$f" | sed 's/^\$//')"
      done
      res_args+=(-S "$T/aar-res/$name")
    fi
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$T/app.ap_"
# The first commit keeps its own R classes for the app packages: drop aapt's copy.
rm -f "$T/generated-sources/r/com/cynovia/project/R.java"
cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
echo "android_resource_apk=$(pwd)/$T/app.ap_" > "$cfg/test_config.properties"
rm -rf "$T/aars"
