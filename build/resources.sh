#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes in target/classes; Debian's aapt makes com.ixtanix.me.R, the libraries' R classes and the resource apk
# that Robolectric reads; the bundled databases are made from src/main/sql into the merged assets.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=${1:-$ROOT/target}
AAR=$T/aar
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/com/android/tools
ASSETS=$T/assets
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# the AARs (copied by the initialize phase) are unpacked; their jars go on the class path through target/classes
mkdir -p "$T/classes"
for aar in "$AAR"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar") && touch "$dir/.unpacked"
  fi
done
shopt -s nullglob
for jar in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do
  (cd "$T/classes" && jar xf "$jar")
done
rm -rf "$T/classes/META-INF"

rm -rf "$GEN" "$ASSETS"
mkdir -p "$GEN" "$CFG" "$ASSETS"
[ -d src/main/assets ] && cp -r src/main/assets/. "$ASSETS"/

# db/<gender>_structure.db and db/translations/<lang>.db: one .sql file each under src/main/sql, same relative path
if [ -d src/main/sql ]; then
  (cd src/main/sql && find . -name '*.sql') | while read -r sql; do
    db="$ASSETS/${sql%.sql}.db"
    mkdir -p "$(dirname "$db")"
    sqlite3 "$db" < "src/main/sql/$sql"
  done
fi

LIBRES=()
for lib in appcompat-v7 design recyclerview-v7 cardview-v7 play-services-basement play-services-analytics; do
  [ -d "$AAR/$lib/res" ] && LIBRES+=(-S "$AAR/$lib/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${LIBRES[@]}" -A "$ASSETS" -I "$FRAMEWORK" \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.design:android.support.v7.cardview:com.google.android.gms \
  -J "$GEN" -F "$T/resources.apk"

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_merged_assets=$ASSETS
android_custom_package=com.ixtanix.me
PROPS
