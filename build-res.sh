#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, and has Debian's aapt make R and the resource apk that
# Robolectric reads. Arguments: the AAR folder, target/classes, target/test-classes, target.
set -euo pipefail
aars=$1 classes=$2 test_classes=$3 target=$4

unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$1/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack "$aars/main" "$classes"
unpack "$aars/test" "$test_classes"

res=()
for d in "$aars"/main/*/res; do res+=(-S "$d"); done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages androidx.appcompat:androidx.coordinatorlayout:androidx.core \
  -F "$target/resources.ap_"
