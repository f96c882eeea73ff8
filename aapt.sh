#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes into target/classes, so they are on
# the class paths) and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
t=target
res=() packages=()
mkdir -p $t/aar $t/classes $t/generated-sources/aapt
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  [ -d "$d/res" ] || continue
  # aapt 10 rejects <id name="x"/> in values files.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  res+=(-S "$d/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -ac "${package//.//}/R\\$" >/dev/null; then
    packages+=("$package")
  fi
done
rm -f $t/classes/module-info.class
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/aapt \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
