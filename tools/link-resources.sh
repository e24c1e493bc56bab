#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs onto the class path, links the app's resources
# with theirs through aapt (R for the app and for each library package) and tells Robolectric where they are.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/classes/com/android/tools
RES=''
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar)
  mkdir -p $d
  (cd $d && jar xf ../../../$a)
  if [ -f $d/classes.jar ]; then (cd $T/classes && jar xf ../../$d/classes.jar); fi
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then RES="$RES -S $d/res"; fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$1" -F $T/resources.ap_
B=$(pwd)
cat > $T/classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.telteza.business
END
