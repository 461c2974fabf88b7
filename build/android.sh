#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for here (run by pom.xml in generate-sources):
#  1. the sources to compile: src/main/java and stubs/ into target/src, less the files the pom
#     leaves out (the arguments, paths under src/main/java);
#  2. each AAR that target/aars.txt lists: its classes.jar and libs/*.jar unpacked into
#     target/classes, its res/ compiled by aapt2;
#  3. the app's res/ and manifest linked against Debian's framework-res.apk: target/app-res.apk
#     (the resource table Robolectric reads, with the AARs' assets) and the R classes: one full R
#     for the app, and for each AAR's package an R whose nested classes subclass the app's, so
#     that they hold the same ids.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${T:-target}
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP=com.solteren.cloudstorage.restoredata
# AARs whose res/ is not linked: Amplify core's only resources are its developer menu, which
# needs the navigation library; the app never enables that menu.
NO_RES=" core-1.35.1 "

rm -rf $T/src && mkdir -p $T/src $T/classes $T/aapt $T/aar
cp -r src/main/java/. $T/src/
[ -d stubs ] && cp -r stubs/. $T/src/
for f in "$@"; do rm -rf "${T:?}/src/$f"; done

# AARs: unpacked once per change of the list.
if ! cmp -s $T/aars.txt $T/aapt/aars.done; then
  rm -rf $T/aar/* $T/aapt/*.zip && : > $T/aapt/packages.txt
  for aar in $(tr ':' ' ' < $T/aars.txt); do
    name=$(basename "$aar" .aar); d=$T/aar/$name
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> $T/aapt/packages.txt
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && [[ $NO_RES != *" $name "* ]]; then
      $AAPT2 compile --dir "$d/res" -o "$T/aapt/$(printf %03d "$(ls $T/aapt/*.zip 2>/dev/null | wc -l)")-$name.zip"
    fi
  done
  rm -rf $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA \
    $T/classes/META-INF/versions $T/classes/module-info.class
  cp $T/aars.txt $T/aapt/aars.done
fi

# The app's resources, linked over the AARs' (lowest priority first).
rm -f $T/aapt/app.zip
$AAPT2 compile --dir src/main/res -o $T/aapt/app.zip
rm -rf $T/r && mkdir -p $T/r
$AAPT2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  $(for z in $T/aapt/[0-9]*.zip; do printf -- '-R %s ' "$z"; done) -R $T/aapt/app.zip \
  $(for a in $T/aar/*/assets; do [ -d "$a" ] && printf -- '-A %s ' "$a"; done) \
  --java $T/r -o $T/app-res.apk
R=$T/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' $R
types=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' $R)
sort -u $T/aapt/packages.txt | grep -vxF -e "$APP" -e "" |
while read -r pkg; do
  f=$T/r/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$f"
done
cp -r $T/r/. $T/src/
