#!/bin/bash
# Run by maven-antrun-plugin in generate-sources (cwd = ${basedir}).
# 1. unpack every AAR that copy-dependencies put in target/aars
# 2. their classes.jar (+ libs/*.jar) -> target/classes (so compile AND test class paths see them)
# 3. aapt (v1, Debian, API-29 framework) -> R.java for app + every AAR package, and target/app-res.apk
# 4. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=$(pwd)/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/assets" "$T/test-classes/com/android/tools"
RES=(-S src/main/res)
PKGS=()
for a in "$T"/aars/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rejects aapt2's short form <id name="x"/> (lifecycle 2.3, savedstate 1.1)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A "$T/assets" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/app-res.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/app-res.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=torroria.crcardcreator
P
