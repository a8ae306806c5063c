#!/usr/bin/env bash
# aapt-res.sh SRC_MAIN TARGET R_PACKAGE FRAMEWORK_RES_APK
# Unpacks res/ + AndroidManifest.xml of every AAR of the libs module (libs/target/aar-files),
# runs Debian's aapt (aapt1) once over app res + all library res, producing
#   TARGET/generated-sources/r/**/R.java   (app package + every library package)
#   TARGET/android/resources.ap_          (resources.arsc + compiled xml + manifest)
#   TARGET/generated-sources/binding       (one view binding class per layout, BindingGen.java)
# and writes TARGET/test-config/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
src=$(cd "$1" && pwd); mkdir -p "$2"; t=$(cd "$2" && pwd); rpkg=$3; fwres=$4
tools=$(cd "$(dirname "$0")" && pwd)
sportid=$tools/../stubs/sportid/res  # the sign-in SDK stand-in's resources
rm -rf "$t/aar-res" "$t/gen-res" "$t/generated-sources/r" "$t/generated-sources/binding" "$t/android"
mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/android/aapt-r" "$t/test-config/com/android/tools"
S_ARGS=(); LIBR=()
shopt -s nullglob
for aar in "$tools"/../libs/target/aar-files/*.aar; do
  n=$(basename "$aar" .aar); d=$t/aar-res/$n
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  unzip -qo "$aar" R.txt -d "$d" 2>/dev/null || true
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [[ -n "$pkg" ]] && LIBR+=("$pkg=$d/R.txt")
  if [[ -d "$d/res" ]] && [[ -n "$(ls -A "$d/res")" ]]; then S_ARGS+=(-S "$d/res"); fi
done
# aapt1 rejects a few aapt2-isms in library values (see ResFix.java); rewrite them in the unpacked copy
java "$tools/ResFix.java" "$t/gen-res" "$src/res" -- "$t"/aar-res/*/res
ASSETS=()
[[ -d "$src/assets" ]] && ASSETS=(-A "$src/assets")
aapt package -f --auto-add-overlay --no-crunch \
  -M "$src/AndroidManifest.xml" \
  -S "$src/res" -S "$sportid" "${S_ARGS[@]}" -S "$t/gen-res" \
  -I "$fwres" \
  -J "$t/android/aapt-r" --output-text-symbols "$t/android" \
  "${ASSETS[@]}" \
  -F "$t/android/resources.ap_"
# R.java for the app package (all symbols) and each library package (its R.txt symbols)
java "$tools/RGen.java" "$t/android/R.txt" "$t/generated-sources/r" "$rpkg" "${LIBR[@]}"
java "$tools/BindingGen.java" "$src/res" "$t/generated-sources/binding" nu.veldezo.event_core.databinding "$rpkg"
java "$tools/BindingGen.java" "$sportid" "$t/generated-sources/binding" nu.veldezo.sportid.databinding "$rpkg"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/android/resources.ap_
android_merged_manifest=$src/AndroidManifest.xml
android_merged_assets=$src/assets
android_custom_package=$rpkg
PROPS
