#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: puts each AAR's classes.jar on the class
# path, turns src/main/aidl into Java with Debian's aidl, and links src/main/res with the AARs'
# res through Debian's aapt, writing R (app and library packages) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
gen=target/generated-sources/android
mkdir -p "$gen" "$aars" target/classes
for file in target/aar-files/*.aar; do
  dir="$aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done
res=()
packages=()
for aar in "$aars"/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d target/classes -x 'META-INF/*' > /dev/null
  [ -d "$aar/res" ] || continue
  # aapt v1 refuses these forms in a few AARs; the unpacked copies are rewritten.
  find "$aar/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$aar/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
for f in $(find src/main/aidl -name '*.aidl'); do
  grep -q '^parcelable' "$f" && continue
  aidl --lang=java -I src/main/aidl -o "$gen" "$f"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F target/resources.ap_ --extra-packages "$extra"
