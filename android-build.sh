#!/bin/bash
# Android resource step of the Maven build, run by exec-maven-plugin in generate-sources, right
# after maven-dependency-plugin copied every AAR dependency (any scope) into target/aar/.
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes, which is on the
#     compile and the test class path (Maven itself never puts an AAR there)
#  2. aapt v1 builds R.java for the app and for every AAR package that has resources, and the
#     binary resource apk target/resources.ap_ that Robolectric loads
#  3. a hand-written R.java in src/main/java (androidx/cardview/R.java) keeps its fixed ids:
#     its package gets no generated R, and target/pins/values/public.xml pins its ids
#  4. gcc builds the JNI library target/jni/libtutu.so from the stand-in in stubs/jni
#  5. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=target FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/generated-sources/r
mkdir -p $T/classes $T/generated-sources/r $T/pins/values $T/pass1 $T/test-classes/com/android/tools

res=(-S src/main/res) pkgs=()
fixed=$(grep -rl --include=R.java '^package ' src/main/java | xargs -r sed -n 's/^package \(.*\);/\1/p')
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  [ -n "$(ls -A $d/res 2>/dev/null)" ] || continue
  # aapt v1 does not know aapt2's <id name=".."/>, nor android:lStar (API 31; framework-res is API 29)
  find $d/res -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' \
    -e '/<attr name="android:lStar"\/>/d' {} +
  res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  grep -qx "$p" <<<"$fixed" || pkgs+=("$p")
done
# the TuSdk stand-in's views read org.lasque.tusdk.R: its ids live in the app's res
pkgs+=(org.lasque.tusdk)
rm -f $T/classes/META-INF/MANIFEST.MF
aapt_() { aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "$@"; }

# Pins: aapt v1 aborts ("First type is not attr!") unless type 0x01 is attr or empty, so once
# attr is pinned to 0x04 every type must be pinned: a pass without pins lists the types present.
aapt_ "${res[@]}" -J $T/pass1 --output-text-symbols $T/pass1
{
  echo '<resources>'
  for f in $(grep -rl --include=R.java '^package ' src/main/java); do
    awk '/static final class/ { t=$0; sub(/.*class /,"",t); sub(/[ {].*/,"",t) }
      t!="styleable" && /static final int [A-Za-z0-9_]+ *= *[0-9]+;/ {
        n=$0; sub(/.*int /,"",n); v=n; sub(/ *=.*/,"",n); sub(/.*= */,"",v); sub(/;.*/,"",v)
        if (t=="style") gsub(/_/,".",n)
        printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, v }' $f
  done > $T/pass1/fixed.xml
  cat $T/pass1/fixed.xml
  used=" $(sed -n 's/.*type="\([a-z]*\)".*id="0x7f\(..\).*/\1 \2/p' $T/pass1/fixed.xml | sort -u | tr '\n' ' ')"
  id=2
  awk '$1=="int" && $2!="styleable" && !seen[$2]++ {print $2, $3}' $T/pass1/R.txt | while read -r type name; do
    [[ $used == *" $type "* ]] && continue
    while [[ $used == *" $(printf %02x $id) "* ]]; do id=$((id+1)); done
    printf '<public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$name" $id; id=$((id+1))
  done
  echo '</resources>'
} > $T/pins/values/public.xml

aapt_ -m -S $T/pins "${res[@]}" -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar: alias it
find $T/generated-sources/r -name R.java -exec sed -i \
  's/\(.*int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +

# JNI: target/jni/libtutu.so (surefire passes -Djava.library.path=target/jni)
mkdir -p $T/jni
inc=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")/include
gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o $T/jni/libtutu.so stubs/jni/*.c

cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=focus.camera.focuscamera
EOP
