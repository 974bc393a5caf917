#!/usr/bin/env python3
"""Stand-in for the app's backend server, which is not part of this project.

Python 3 standard library only: an in-memory SQLite database built at start from stubs/schema.sql,
answered over HTTP on 127.0.0.1 at the paths of the app's Webservice.VideoAPI (under /api/), with
the JSON its models read: {"status": ..., "message": ..., "result": [...]}. It also serves a plain
placeholder PNG for every image path it hands out.
Usage: server.py [port]   (default 8765, the port of the app's default base URL)
"""
import json, os, sqlite3, struct, sys, threading, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
BASE = "http://127.0.0.1:%d/" % PORT

db = sqlite3.connect(":memory:", check_same_thread=False)
db.row_factory = sqlite3.Row
lock = threading.Lock()
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "schema.sql"), encoding="utf-8") as f:
    db.executescript(f.read())
db.execute("UPDATE categories SET cat_image = ? || cat_image", (BASE,))
db.execute("UPDATE artists SET artist_image = ? || artist_image", (BASE,))
db.execute("UPDATE users SET profile_img = ? || profile_img", (BASE,))
db.execute("UPDATE videos SET v_thumb = ? || v_thumb", (BASE,))
db.execute("UPDATE videos SET v_url = ? || v_url WHERE v_url NOT LIKE 'http%'", (BASE,))

VIDEO = ("SELECT v.*, c.cat_id, c.cat_name, c.cat_image, c.cat_status, a.artist_id, a.artist_name, a.artist_image,"
         " a.artist_status FROM videos v JOIN categories c ON c.cat_id = v.v_cat_id"
         " JOIN artists a ON a.artist_id = v.v_artist_id ")


def rows(sql, *args):
    return [{k: "" if r[k] is None else str(r[k]) for k in r.keys()} for r in db.execute(sql, args)]


def reply(result=(), status=200, message="Success"):
    return {"status": status, "message": message, "result": list(result)}


def add_favorite(p):
    if db.execute("DELETE FROM favourites WHERE f_v_id = ? AND user_id = ?", (p["v_id"], p["user_id"])).rowcount:
        return reply(message="Removed from favourite")
    db.execute("INSERT INTO favourites (f_v_id, user_id) VALUES (?, ?)", (p["v_id"], p["user_id"]))
    return reply(message="Added to favourite")


def add_count(column, p):
    db.execute("UPDATE videos SET %s = %s + 1 WHERE v_id = ?" % (column, column), (p["v_id"],))
    return db.execute("SELECT %s FROM videos WHERE v_id = ?" % column, (p["v_id"],)).fetchone()[0]


def add_comment(p):
    db.execute("INSERT INTO comments (c_v_id, user_id, comment, c_date) VALUES (?, ?, ?, datetime('now', 'localtime'))",
               (p["v_id"], p["user_id"], p.get("comment", "")))
    return reply(message="Comment added")


def login(p):
    user = rows("SELECT id, fullname, email, profile_img FROM users WHERE email = ? AND password = ?",
                p.get("email", ""), p.get("password", ""))
    return reply(user) if user else reply(status=400, message="Wrong email or password")


ROUTES = {
    "artistlist": lambda p: reply(rows("SELECT * FROM artists ORDER BY artist_id")),
    "categorylist": lambda p: reply(rows("SELECT * FROM categories ORDER BY cat_id")),
    "latestvideos": lambda p: reply(rows(VIDEO + "ORDER BY v.v_date_time DESC")),
    "mostviewvideos": lambda p: reply(rows(VIDEO + "ORDER BY v.v_view DESC")),
    "featurevideos": lambda p: reply(rows(VIDEO + "WHERE v.v_is_feature = ? ORDER BY v.v_date_time DESC", p.get("flag"))),
    "video_by_category": lambda p: reply(rows(VIDEO + "WHERE v.v_cat_id = ? ORDER BY v.v_date_time DESC", p.get("cat_id"))),
    "video_by_artist": lambda p: reply(rows(VIDEO + "WHERE v.v_artist_id = ? ORDER BY v.v_date_time DESC", p.get("artist_id"))),
    "video_by_id": lambda p: reply(rows(VIDEO + "WHERE v.v_id = ?", p.get("v_id"))),
    "related_item": lambda p: reply(rows(VIDEO + "WHERE v.v_cat_id = ? AND v.v_id != ? ORDER BY v.v_date_time DESC",
                                         p.get("cat_id"), p.get("v_id"))),
    "view_comment": lambda p: reply(rows("SELECT c.*, u.fullname, u.profile_img FROM comments c JOIN users u ON u.id = c.user_id"
                                         " WHERE c.c_v_id = ? ORDER BY c.c_date DESC", p.get("v_id"))),
    "checkfavorite": lambda p: reply() if rows("SELECT f_id FROM favourites WHERE f_v_id = ? AND user_id = ?",
                                               p.get("v_id"), p.get("user_id")) else reply(status=400, message="Not favourite"),
    "add_favorite": add_favorite,
    "favoritelist": lambda p: reply(rows("SELECT f.f_id, f.f_v_id, f.user_id, v.* FROM favourites f JOIN videos v ON v.v_id = f.f_v_id"
                                         " WHERE f.user_id = ? ORDER BY f.f_id DESC", p.get("user_id"))),
    "add_view": lambda p: reply(message=str(add_count("v_view", p))),
    "add_like": lambda p: reply(message=str(add_count("v_like", p))),
    "add_comment": add_comment,
    "login": login,
}


def placeholder(name):
    # A 64x64 PNG of one plain colour, picked from the image's name so that images differ.
    rgb = bytes(64 + (b % 160) for b in zlib.crc32(name.encode()).to_bytes(4, "big")[:3])
    raw = b"".join(b"\0" + rgb * 64 for _ in range(64))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 64, 64, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    def answer(self, params):
        url = urlparse(self.path)
        path = url.path.strip("/")
        params.update({k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()})
        if path.startswith("images/"):
            return self.send("image/png", placeholder(path))
        route = ROUTES.get(path[len("api/"):]) if path.startswith("api/") else None
        if route is None:
            return self.send("application/json", b'{"status":404,"message":"Not found","result":[]}', 404)
        try:
            with lock, db:
                body = route(params)
        except KeyError as missing:
            body = reply(status=400, message="Missing %s" % missing)
        self.send("application/json", json.dumps(body).encode())

    def send(self, kind, data, code=200):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.answer({})

    def do_POST(self):
        form = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        self.answer({k: v[0] for k, v in parse_qs(form, keep_blank_values=True).items()})


if __name__ == "__main__":
    print("Backend stand-in on " + BASE, flush=True)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
