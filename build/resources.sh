#!/usr/bin/env bash
# Unpacks each AAR's classes into target/classes and links all resources with Debian's aapt into
# target/resources.ap_ (read by Robolectric) and R under target/generated-sources/r.
set -e
cd "$(dirname "$0")/.."
out=target/aar; gen=target/generated-sources/r
mkdir -p target/classes "$gen"
res=(); pkgs=()
for aar in "$out"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -F target/resources.ap_ -A src/main/assets
