#!/usr/bin/env bash
# Build step run by Maven in generate-sources (exec-maven-plugin). It unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes in target/classes, and has
# Debian's aapt 1 compile the app's res together with theirs: R classes for the app and for every
# AAR's package, and the resource APK that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools"
# Room's processor writes here; javac must not see last build's output as sources.
rm -rf "$T/generated-sources/annotations"

# aapt 1 can't read Android 15's table; Android 12's manifest and resources.arsc can, and hold lStar.
if [ ! -f "$T/framework/framework-res.zip" ]; then
    (cd "$T/framework" && unzip -oq framework.jar AndroidManifest.xml resources.arsc \
        && zip -q framework-res.zip AndroidManifest.xml resources.arsc && rm AndroidManifest.xml resources.arsc)
fi

res=(); pkgs=()
for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -oq "$aar" -d "$d"
        # The three rewrites that make resources written for aapt 2 readable to aapt 1.
        [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec perl -0pi -e '
            s/<id\s+name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
            s/"\@id\//"\@+id\//g;
            s/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/<attr name="$1"/g;
            s/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/<attr name="$1"/g;' {} +
    fi
    if [ -f "$d/classes.jar" ]; then unzip -qn "$d/classes.jar" -d "$T/classes" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done

# aapt runs again only when the app's resources changed since the last resource APK.
if [ ! -f "$T/resources.ap_" ] || [ ! -d "$T/generated-sources/r" ] \
        || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$T/resources.ap_" | head -1)" ]; then
    rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
    extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
    aapt package -f -m --auto-add-overlay --no-version-vectors \
        -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
        -I "$T/framework/framework-res.zip" --extra-packages "$extra" \
        -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1 | { grep -v '^nothing matches overlay' || true; }
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.quavatro.ic2
PROPS
