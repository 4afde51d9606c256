#!/bin/sh
# Unpacks each AAR given (its classes into target/classes), then links the app's resources over
# theirs with aapt into target/app.ap_ and compiles the R classes for Robolectric.
set -e
t=target
mkdir -p $t/classes/com/android/tools $t/gen $t/aar
res="-S src/main/res" pkgs=""
for aar in "$@"; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $t/classes
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J $t/gen -F $t/app.ap_
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
echo "android_resource_apk=$t/app.ap_" > $t/classes/com/android/tools/test_config.properties
