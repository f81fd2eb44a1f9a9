#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the support library AARs that
# maven-dependency-plugin listed, runs Debian's aapt over the app's and the AARs' resources
# (R sources + the resource apk that Robolectric reads), and puts each AAR's classes where
# javac and the tests find them (compile AARs -> target/classes, test AARs -> target/test-classes).
set -euo pipefail
base=$1
out=$2
framework=/usr/share/android-framework-res/framework-res.apk
aars=$out/aars
rm -rf "$aars" "$out/generated-sources/r"
mkdir -p "$aars" "$out/generated-sources/r" "$out/classes" "$out/test-classes"

# unpack LIST CLASSES_DIR: one folder per AAR (named by its repository path, since two AARs
# share a file name), classes.jar and libs/*.jar unzipped into CLASSES_DIR; prints each folder.
unpack() {
    tr ':' '\n' < "$1" | while read -r aar; do
        [ -n "$aar" ] || continue
        dir=$aars/$(echo "${aar%.aar}" | sed 's#.*/repository/##; s#/#_#g')
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        echo "$dir"
    done
}

unpack "$out/aars-test.txt" "$out/test-classes" > /dev/null
res_args=()
packages=()
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
done < <(unpack "$out/aars-main.txt" "$out/classes")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$out/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$out/resources.ap_"
