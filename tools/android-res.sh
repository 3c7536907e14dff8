#!/usr/bin/env bash
# Usage: android-res.sh <project basedir> <build directory>
# Unpacks the AARs, puts their classes beside the app's and makes R and the binary resources with aapt.
set -euo pipefail
BASE=${1:?project basedir}; OUT=${2:?build directory}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml; APP_RES=$BASE/src/main/res
GEN=$OUT/generated-sources/r; LIBS=$OUT/aar
# unzip exits 11 when nothing matched (e.g. a classes.jar holding only META-INF/): not an error
unz() { unzip -qqo "$@" || [ $? -eq 11 ]; }
manifest_package() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
command -v "$AAPT" > /dev/null || { echo "aapt not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$LIBS" "$GEN"
mkdir -p "$LIBS" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$OUT"/aar-files/*/*.aar; do
  scope=$(basename "$(dirname "$aar")"); name=$(basename "$aar" .aar); dest=$LIBS/$name
  mkdir -p "$dest"; unz "$aar" -d "$dest"
  classes=$OUT/classes; [ "$scope" = test ] && classes=$OUT/test-classes
  for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
    if [ -f "$jar" ]; then unz "$jar" -d "$classes"; fi
  done
  if [ -n "$(find "$dest/res" -type f 2>/dev/null | head -1)" ]; then
    res_args+=(-S "$dest/res"); packages+=("$(manifest_package "$dest/AndroidManifest.xml")")
  fi
done
# The first -S wins when two folders define the same resource, so the app's res/ comes first.
# No --non-constant-id: the app's R fields must stay constants (the app switches on R.id).
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
"$AAPT" package -f -m --auto-add-overlay -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F "$OUT/resources.ap_"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$(manifest_package "$MANIFEST")
EOT
