#!/usr/bin/env bash
# Installs (where missing) and starts MariaDB and Redis from Debian's packages,
# then creates the program's database and its user. Safe to run again.
# The tests' database (product_center_test) and Redis database (1) are made anew on each run, so that they
# hold the current schema and no cache of other runs.
set -euo pipefail
DB_NAME=${DB_NAME:-product_center}
DB_USER=${DB_USER:-product}
DB_PASSWORD=${DB_PASSWORD:-product}
DB_TEST=${DB_NAME}_test

missing=()
command -v mariadbd >/dev/null 2>&1 || [ -x /usr/sbin/mariadbd ] || missing+=(mariadb-server)
command -v redis-server >/dev/null 2>&1 || missing+=(redis-server)
if [ ${#missing[@]} -gt 0 ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q "${missing[@]}"
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
    (mariadbd-safe --user=mysql >/dev/null 2>&1 &)
    for _ in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
DROP DATABASE IF EXISTS \`$DB_TEST\`;
CREATE DATABASE \`$DB_TEST\` DEFAULT CHARACTER SET utf8mb4;
GRANT ALL ON \`$DB_TEST\`.* TO '$DB_USER'@'localhost';
GRANT ALL ON \`$DB_TEST\`.* TO '$DB_USER'@'127.0.0.1';"

if ! redis-cli ping >/dev/null 2>&1; then
    redis-server --daemonize yes --port 6379 --bind 127.0.0.1 --dir /tmp >/dev/null
    for _ in $(seq 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done
fi
redis-cli -n 1 FLUSHDB >/dev/null
echo "MariaDB and Redis are up"
