-- Schema and seed data of the backend stand-in (stubs/server.py), loaded into an in-memory
-- SQLite database at each start. Dates are relative to the start time; image paths are relative
-- to the server, which prefixes its own http://127.0.0.1:<port>/ address.
CREATE TABLE categories (cat_id INTEGER PRIMARY KEY, cat_name TEXT, cat_image TEXT, cat_status TEXT DEFAULT '1');
CREATE TABLE artists (artist_id INTEGER PRIMARY KEY, artist_name TEXT, artist_image TEXT, artist_status TEXT DEFAULT '1');
CREATE TABLE videos (
    v_id INTEGER PRIMARY KEY, v_cat_id INTEGER, v_artist_id INTEGER, v_name TEXT, v_thumb TEXT, v_url TEXT,
    v_desc TEXT, v_type TEXT, v_view INTEGER DEFAULT 0, v_like INTEGER DEFAULT 0, v_is_feature TEXT DEFAULT '0',
    v_date_time TEXT);
CREATE TABLE users (id INTEGER PRIMARY KEY, fullname TEXT, email TEXT UNIQUE, password TEXT, profile_img TEXT);
CREATE TABLE favourites (f_id INTEGER PRIMARY KEY, f_v_id INTEGER, user_id INTEGER, UNIQUE (f_v_id, user_id));
CREATE TABLE comments (c_id INTEGER PRIMARY KEY, c_v_id INTEGER, user_id INTEGER, comment TEXT, c_date TEXT);

INSERT INTO categories (cat_id, cat_name, cat_image) VALUES
    (1, 'Hip Hop', 'images/cat1.png'), (2, 'Salsa', 'images/cat2.png'),
    (3, 'Ballet', 'images/cat3.png'), (4, 'Tango', 'images/cat4.png');

INSERT INTO artists (artist_id, artist_name, artist_image) VALUES
    (1, 'Mia Torres', 'images/artist1.png'), (2, 'Leo Grant', 'images/artist2.png'),
    (3, 'Ana Silva', 'images/artist3.png');

INSERT INTO videos (v_id, v_cat_id, v_artist_id, v_name, v_thumb, v_url, v_desc, v_type, v_view, v_like, v_is_feature, v_date_time) VALUES
    (1, 1, 1, 'Street Groove Basics', 'images/video1.png', 'https://www.youtube.com/embed/aaaaaaaaaaa',
     'Five hip hop grooves for beginners.', 'Youtube Video', 120, 14, '1', datetime('now', 'localtime', '-3 hours')),
    (2, 2, 2, 'Salsa Turn Pattern', 'images/video2.png', 'videos/salsa_turn.mp4',
     'A right turn and a cross-body lead.', 'Server Video', 340, 40, '1', datetime('now', 'localtime', '-2 days')),
    (3, 1, 3, 'Krump Footwork', 'images/video3.png', 'videos/krump.mp4',
     'Stomps and arm swings.', 'Server Video', 75, 5, '0', datetime('now', 'localtime', '-20 hours')),
    (4, 2, 1, 'Salsa Shines', 'images/video4.png', 'https://www.youtube.com/embed/bbbbbbbbbbb',
     'Solo footwork to practise alone.', 'Youtube Video', 510, 61, '1', datetime('now', 'localtime', '-6 days')),
    (5, 3, 3, 'Ballet Barre Warm-up', 'images/video5.png', 'videos/barre.mp4',
     'Plies, tendus and degages at the barre.', 'Server Video', 260, 22, '0', datetime('now', 'localtime', '-40 days'));

INSERT INTO users (id, fullname, email, password, profile_img) VALUES
    (1, 'Demo Dancer', 'demo@danceapp.test', 'dance123', 'images/user1.png'),
    (2, 'Sam Rivera', 'sam@danceapp.test', 'sam123', 'images/user2.png');

INSERT INTO favourites (f_v_id, user_id) VALUES (4, 1);

INSERT INTO comments (c_v_id, user_id, comment, c_date) VALUES
    (2, 2, 'Great tutorial, the turn finally works!', datetime('now', 'localtime', '-5 hours')),
    (2, 1, 'Could you slow down the second part?', datetime('now', 'localtime', '-3 days')),
    (2, 2, 'Back again to practise.', datetime('now', 'localtime', '-30 days'));
