#!/usr/bin/env bash
# Called by pom.xml (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the main or test class path, makes R and the resource apk with aapt,
# and writes the test_config.properties that tells Robolectric where they are.
# Arguments: target dir, framework-res.apk.
set -e
target=$1
framework=$2
for kind in main test; do
    if [ "$kind" = main ]; then out=$target/classes; else out=$target/test-classes; fi
    mkdir -p "$out"
    for a in "$target"/aar/$kind/*.aar; do
        [ -e "$a" ] || continue
        d=${a%.aar}
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
        done
    done
done
res=(); pkgs=''
for d in "$target"/aar/main/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" --extra-packages "${pkgs#:}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=lorlarix.bg.cn.com.ylyy\n' \
    "$target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
    > "$target/test-classes/com/android/tools/test_config.properties"
