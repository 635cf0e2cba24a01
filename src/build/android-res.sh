#!/bin/bash
# generate-sources step, run by exec-maven-plugin after maven-dependency-plugin copied
# the AARs to target/aar (compile+runtime scope) and target/aar-test (test scope).
#   $1 = ${project.basedir}   $2 = framework-res.apk (aapt's stand-in for android.jar)
set -euo pipefail
BASE=$1; FRAMEWORK=$2; T=$BASE/target
GEN=$T/generated-sources/r; APK=$T/resources.ap_; PKG=com.garrorel.crossstitch

write_test_config() {  # read by Robolectric 4.18.1 (DefaultManifestFactory) from the test class path
  mkdir -p "$T/test-classes/com/android/tools"
  printf '%s\n' "android_merged_manifest=$BASE/src/main/AndroidManifest.xml" \
    "android_resource_apk=$APK" "android_custom_package=$PKG" \
    > "$T/test-classes/com/android/tools/test_config.properties"
}
# nothing newer than the last resource APK: keep R.java and the unpacked classes, so javac can skip
if [ -f "$APK" ] && [ -z "$(find "$0" "$BASE/pom.xml" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" \
      "$BASE/src/main/assets" "$T"/aar/*.aar "$T"/aar-test/*.aar -newer "$APK" -print -quit 2>/dev/null)" ]; then
  write_test_config; echo "android resources up to date"; exit 0
fi
rm -rf "$T/classes" "$T/test-classes"   # no stale library classes; app classes are compiled after this step
write_test_config

# 1. unpack each x.aar to x/ (plexus-archiver knows no 'aar'), then its classes.jar
#    and libs/*.jar into target/classes (target/test-classes for test AARs)
unpack() {  # $1 = dir holding the .aar files, $2 = class dir
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  done
  return 0
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

# 2. aapt (v1) rejects three aapt2-isms in these AARs; rewrite them:
#    <id name="x"/> (lifecycle 2.3, savedstate 1.1)            -> <item type="id" name="x"/>
#    <attr format=".." name="android:x"/> in a declare-styleable -> format dropped (constraintlayout)
#    @id/x used in a layout before its @+id/x (material 1.4)     -> @+id/x
find "$T"/aar -path '*/res/values*/*.xml' -exec sed -i \
  -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
  -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
find "$T"/aar -path '*/res/layout*/*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +

# 3. one aapt run: R.java for the app and for every library with a non-empty R.txt,
#    and the resource APK (resources.arsc, compiled XML, assets) for Robolectric
S=(-S "$BASE/src/main/res"); A=(); PKGS=()     # first -S wins: the app's res, then the AARs'
[ -d "$BASE/src/main/assets" ] && A+=(-A "$BASE/src/main/assets")
for d in "$T"/aar/*/; do
  [ -d "${d}res" ] && S+=(-S "${d}res")
  [ -d "${d}assets" ] && A+=(-A "${d}assets")
  [ -s "${d}R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
done
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$APK"
