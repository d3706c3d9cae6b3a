#!/bin/sh -e
# Unzips each resolved AAR (its classes into target/classes) and runs aapt over the app's and the
# AARs' resources, writing R.java and the resource apk that Robolectric loads.
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r
res= packages=
for aar in $(sed -n 's/^[^=]*=\(.*\.aar\)$/\1/p' $t/dependencies.properties); do
    d=$t/aar/$(basename $aar .aar)
    rm -rf $d
    unzip -qo $aar -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
    [ -d $d/res ] || continue
    # aapt v1 lacks the short id tag and API 29's android:lStar.
    find $d/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
        -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
    res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -F $t/app.apk \
    -J $t/generated-sources/r -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res --extra-packages ${packages#:}
