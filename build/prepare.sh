#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, compiles the app's resources together with
# theirs through Debian's aapt (R for the app and each library, and the resource package), and
# tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=()
packages=()
for aar in "$out"/aars/*.aar; do
	dir="$out/aar/$(basename "$aar" .aar)"
	unzip -qo "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then
		unzip -qqo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*' > /dev/null 2>&1
	fi
	if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
		res+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-A src/main/assets -I "$framework" -J "$out/generated-sources/r" -F "$out/res.ap_" \
	--extra-packages "$extra"
top=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/res.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.bralevex.world.birthdaymoviemaker
PROPERTIES
