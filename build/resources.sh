#!/bin/bash
# Unpacks the AAR dependencies onto the class paths and links all resources with Debian's aapt:
# R for the app's packages and every library's, R2 (ButterKnife ids) as copies, and the resource
# package that Robolectric loads. Called by the pom in generate-sources with the build directory.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
unpacked=$target/aars/unpacked
mkdir -p "$gen" "$unpacked" "$target/classes" "$target/test-classes"

unpack() { # aar, classes dir
    local name dir
    name=$(basename "$1" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        if [ -d "$dir/res" ]; then # what Debian's aapt (API 29) cannot read
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's/<id name="([^"]*)"[^/]*\/>/<item type="id" name="\1"\/>/g' \
                -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
                -e 's/android:lStar/lStar/g' {} +
        fi
    fi
    echo "$dir"
}

packages=com.alritec.module_home:com.alritec.module_mine:com.alritec.module_network:com.alritec.module_web:com.alritec.room
resdirs=()
for aar in "$target"/aars/main/*.aar; do
    dir=$(unpack "$aar" "$target/classes")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages=$packages:$pkg
    [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes" >/dev/null
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
    -I "$framework" --extra-packages "$packages" -J "$gen" -F "$target/resources.ap_"

for pkg in module_home module_mine room; do
    dir=$gen/com/alritec/$pkg
    sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.alritec.module_base
PROPS
