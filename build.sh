set -e
mvn -q dependency:copy-dependencies -DoutputDirectory=target/dep
cd target
awk '/class/{t=$5}/int/{printf "com.gartara.expenditure:%s/%s = 0x%x\n",t,$4,$6}' ../src/main/java/com/gartara/expenditure/R.java >ids
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 link -I dep/android-all-*.jar --manifest ../src/main/AndroidManifest.xml --stable-ids ids -o app.apk res.zip
unzip -oq dep/monitor-*.aar classes.jar
unzip -oq classes.jar -d test-classes
d=test-classes/com/android/tools
mkdir -p $d
printf 'android_resource_apk=target/app.apk\nandroid_merged_manifest=src/main/AndroidManifest.xml\n' >$d/test_config.properties
cd ..
mvn -q test
