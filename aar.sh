#!/usr/bin/env bash
# Run by Maven: puts each AAR's classes in target/classes, and has aapt compile the app's and the
# AARs' resources into R.java (for the app and each library package) and a resource APK.
set -e
t=target
rm -rf $t/aarx $t/gen
mkdir -p $t/aarx $t/gen $t/classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aarx/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $t/classes; fi
  done
  if [ -d $d/res ]; then
    res+=(-S $d/res)
    pkgs+=($(grep -o ' package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -J $t/gen -F $t/app.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# Read by Robolectric from the test class path.
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/$t/app.ap_ in.norlatec.msbtepracticecwipedia \
  > $t/classes/com/android/tools/test_config.properties
