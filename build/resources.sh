#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar and puts them on the class path (their classes.jar and libs/*.jar
# are unpacked into target/classes), then links the app's resources with every AAR's resources through
# Debian's aapt2: target/generated-sources/r holds R for the app and each AAR package, compiled here into
# target/classes; target/app.apk is what Robolectric reads
# (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aapt $T/generated-sources/r
stamp=$T/aapt/.stamp
newest=$(find src/main/res src/main/AndroidManifest.xml $T/aar -newer "$stamp" -print -quit 2>/dev/null || echo new)
[ -f "$stamp" ] && [ -z "$newest" ] && [ -f $T/app.apk ] && [ -f $T/classes/androidx/core/app/ActivityCompat.class ] && exit 0

overlays=() packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d $T/classes
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -x 'META-INF/*' -d $T/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o $T/aapt/$name.zip
    overlays+=(-R $T/aapt/$name.zip)
    packages+=("$pkg")
  fi
done

aapt2 compile --dir src/main/res -o $T/aapt/app.zip
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" -R $T/aapt/app.zip --java $T/generated-sources/r --extra-packages "$extra" \
  --min-sdk-version 21 --target-sdk-version 34 -o $T/app.apk
javac -nowarn --release 17 -d $T/classes $(find $T/generated-sources/r -name R.java)
touch "$stamp"
