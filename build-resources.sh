#!/bin/bash
# Run by Maven (antrun, generate-sources) after it copied the AARs to target/aars. Unpacks them: their
# classes go to target/classes (androidx test libraries' to target/test-classes), their res/ is linked
# with the app's by Debian's aapt, which writes R for the app and each library package and the resource
# apk that Robolectric loads, named with the manifest in com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")"
T=target
res=() pkgs=()
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  case $aar in
    */androidx.*) classes=$T/test-classes ;;
    *) classes=$T/classes
       [ -d "$dir/res" ] && res+=(-S "$dir/res")
       pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")) ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -m -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brisalia.pass.wifi.free
END
