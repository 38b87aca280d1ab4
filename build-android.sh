#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied under target/aar: makes every R class
# and the resource table with Debian's aapt, puts each AAR's classes on the class path (the test-only
# ones on the test class path) and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
out=$top/target
mkdir -p "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
args=() packages=com.lantanor.kgspicker:com.app.resources
for aar in $(find "$out/aar" -name '*.aar' | sort); do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  manifest=$dir/AndroidManifest.xml
  case "$dir" in
    */androidx/test/*) classes=$out/test-classes ;;
    *) classes=$out/classes
       [ -d "$dir/res" ] && args+=(-S "$dir/res")
       packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1) ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$packages"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.ixmetro.backgrounderaser
EOF
