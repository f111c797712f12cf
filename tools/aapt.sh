#!/usr/bin/env bash
# Makes R (the app, the storytelling and scripting engines, the Android libraries) with Debian's aapt,
# and the resource apk that Robolectric reads. Called by Maven in generate-sources: aapt.sh <aars dir> <target dir>
set -euo pipefail
aars=$1
out=$2
libs=()
packages=()
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    [ "$dir/.unpacked" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true; touch "$dir/.unpacked"; }
    [ -d "$dir/res" ] || continue
    libs+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}"):com.raltalor.purple.storytellingengine.android:com.raltalor.purple.scriptingengine.android
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/purple.ap_"
# Maven puts no AAR on a class path: their classes.jar go into one jar that the compiler and the tests add.
merged="$aars/classes"
rm -rf "$merged"
mkdir -p "$merged"
for jar in "$aars"/*/classes.jar; do
    [ -f "$jar" ] || continue
    (cd "$merged" && unzip -qqo "$jar" -x 'META-INF/*' 2>/dev/null || true)
done
# The scripting engine's R from aapt stands in for its hand-written R (left out of the build, as
# the compiler's excludes also match the generated file's path): compiled here into the same jar.
sce=com/raltalor/purple/scriptingengine/android/R.java
mkdir -p "$aars/sce-r"
mv "$out/generated-sources/r/$sce" "$aars/sce-r/R.java"
javac -nowarn -source 8 -target 8 -d "$merged" "$aars/sce-r/R.java"
(cd "$merged" && jar cf ../classes.jar .)
