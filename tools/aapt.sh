#!/bin/bash
set -euo pipefail
base=$1; out=$2; extra_cfg=${3:-}
aars=$out/aars; gen=$out/generated-sources/r
rm -rf "$gen" "$aars" "$out/test-aar-classes"
mkdir -p "$gen" "$aars" "$out/classes" "$out/test-aar-classes"
unpack() {  # $1 = aar file, $2 = dir that receives classes
  local name d; name=$(basename "$1" .aar); d=$aars/$name
  unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
for f in "$out"/aar-files/main/*.aar; do unpack "$f" "$out/classes"; done      # javac + tests see target/classes
for f in "$out"/aar-files/test/*.aar; do unpack "$f" "$out/test-aar-classes"; done
args=(-S "$base/src/main/res"); pkgs=()
[ -n "$extra_cfg" ] && pkgs+=("$extra_cfg")
for d in $(ls -d "$aars"/*/ | sort); do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  --extra-packages "$extra" -J "$gen" --output-text-symbols "$out" -F "$out/resources.apk"
