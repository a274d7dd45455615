#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
# unzips the AARs that maven-dependency-plugin copied, links src/main/res with aapt into R.java and
# target/resources.ap_, puts the AARs' classes on the class paths and writes Robolectric's
# test_config.properties.
set -euo pipefail
base=$1 target=$2 frameworkres=$3

unpack() { # $1 folder of copied AARs, $2 where their classes go
  [ -d "$1" ] || return 0
  rm -rf "$1/x"; mkdir -p "$1/x" "$2"
  for aar in "$1"/*/*.aar; do
    d="$1/x/$(basename "$aar" .aar)"
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
  done
  return 0
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

resargs=() packages=()
for d in "$target"/aar/x/*/; do
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name="x"/> form.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    resargs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$frameworkres" \
  -S "$base/src/main/res" "${resargs[@]}" -A "$base/src/main/assets" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norvirel.saraswatiapp
PROPS
