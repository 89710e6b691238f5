#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes on the class path
# (target/classes, or target/test-classes for test-only AARs) and makes R and the resource
# table with aapt, against Debian's framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aars/unpacked $T/generated-sources/r

unpack() { # aar, class output folder
    local name; name=$(basename "$1" .aar)
    local dir=$T/aars/unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

for aar in $T/aars/runtime/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do
    [ -f "$T/aars/runtime/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

# Resource folders: the app first, then each AAR's, dependents before their dependencies.
res=(-S src/main/res)
order="design appcompat-v7 recyclerview-v7 cardview-v7 transition coordinatorlayout support-compat"
for n in $order; do
    d=$T/aars/unpacked/com.android.support.$n/res
    [ -d "$d" ] && res+=(-S "$d")
done
packages=()
for dir in $T/aars/unpacked/*; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    case " $order " in *" ${dir##*com.android.support.} "*) ;; *)
        [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res") ;;
    esac
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
# The project keeps its own Manifest.java (the C2D_MESSAGE permission constant).
rm -f $T/generated-sources/r/com/calvevia/payrolladmin/Manifest.java
