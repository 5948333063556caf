#!/usr/bin/env bash
# Called by the pom (generate-sources). Puts the classes of every unpacked AAR on the class path
# (target/classes), runs Debian's aapt over the app's and the AARs' resources to generate R.java for
# the app and each AAR package and the resource apk, and writes the test_config.properties through
# which Robolectric finds the manifest, the resource apk and the assets.
set -eu
base=$1; target=$2
aars=$target/aar
classes=$target/classes
mkdir -p "$classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in "$target"/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' >/dev/null 2>&1 || true
    # this aapt knows <item type="id"> but not the newer <id> tag
    [ -f "$dir/res/values/values.xml" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir/res/values/values.xml"
  fi
done
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  [ -f "$jar" ] || continue
  stamp="$target/aar-stamps/$(echo "$jar" | md5sum | cut -c1-16)"
  if [ ! -f "$stamp" ] || [ "$jar" -nt "$stamp" ]; then
    (cd "$classes" && unzip -qo "$jar" -x 'META-INF/*')
    mkdir -p "$(dirname "$stamp")"; touch "$stamp"
  fi
done
res_args=(); pkgs=()
for dir in "$aars"/*/; do
  # support-compat 28 is there for its classes alone: its res/ clashes with androidx core's
  case "$dir" in */support-compat-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# BigItemViewHolder (com.netease.nim.uikit) reads the app's resources through its own R
pkgs+=(com.netease.nim.uikit)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.alvatix.mamiaomiao
PROPS
